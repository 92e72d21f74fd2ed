/*
 * Holds the values describing one storage as a tree of plain fields: top-level strings such as
 * storage_id, storage_name, info and fee_decoct, plus nested objects for recipe_usage_pieces,
 * recipe_usage_powder, recipe_usage_granule, is_decoction_pieces and powder_pack_fee. No method
 * computes or validates anything; each getter returns exactly what its setter last stored, and
 * unset fields stay null, false or zero. Unlike SearchAll, ShareCount and Studio, it does not
 * extend Base. Every nested class is a non-static inner class, so creating one with new needs an
 * instance of the class that declares it.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Storage {

    private String storage_id;
    private String storage_name;
    /**
     * type_id is a String with no check against any set of allowed values.
     */
    private String type_id;
    private String info;
    /**
     * The object itself is null until setRecipe_usage_pieces is called, so callers must check it
     * before calling getDecoct or getSlice.
     */
    private Recipe_usage_pieces recipe_usage_pieces;
    private Is_decoction_pieces is_decoction_pieces;
    /**
     * Kept as a String, so no numeric format is enforced and arithmetic needs parsing by the
     * caller.
     */
    private String fee_decoct;
    private PowderPackFeeBean powder_pack_fee;
    private Recipe_usage_powder recipe_usage_powder;



    /**
     * The field and its accessors say granule while the type is Recipe_usage_granul; references to
     * the type must use the shorter spelling.
     */
    private Recipe_usage_granul recipe_usage_granule;
    /**
     * A plain String, set independently of the structured is_decoction_pieces; nothing here keeps
     * the two in step.
     */
    private String is_decoction_list;




    /**
     * Like user_nearest_storage below, a String separate from storage_id; nothing in this class
     * relates them.
     */
    private String doctor_choice_storage;
    private String user_nearest_storage;
    /**
     * Defaults to false and changes only through setHasTittle. Because the getter is named
     * isHasTittle, JavaBeans introspection sees a boolean property hasTittle, while the field
     * itself is isHasTittle.
     */
    private boolean isHasTittle;


    public Recipe_usage_powder getRecipe_usage_powder() {
        return recipe_usage_powder;
    }

    public void setRecipe_usage_powder(Recipe_usage_powder recipe_usage_powder) {
        this.recipe_usage_powder = recipe_usage_powder;
    }
    public PowderPackFeeBean getPowder_pack_fee() {
        return powder_pack_fee;
    }

    public void setPowder_pack_fee(PowderPackFeeBean powder_pack_fee) {
        this.powder_pack_fee = powder_pack_fee;
    }




    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setStorage_id(String storage_id) {
        this.storage_id = storage_id;
    }

    public String getStorage_id() {
        return storage_id;
    }



    public void setStorage_name(String storage_name) {
        this.storage_name = storage_name;
    }

    public String getStorage_name() {
        return storage_name;
    }



    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setRecipe_usage_pieces(Recipe_usage_pieces recipe_usage_pieces) {
        this.recipe_usage_pieces = recipe_usage_pieces;
    }

    public Recipe_usage_pieces getRecipe_usage_pieces() {
        return recipe_usage_pieces;
    }

    public void setIs_decoction_pieces(Is_decoction_pieces is_decoction_pieces) {
        this.is_decoction_pieces = is_decoction_pieces;
    }

    public Is_decoction_pieces getIs_decoction_pieces() {
        return is_decoction_pieces;
    }


    public void setFee_decoct(String fee_decoct) {
        this.fee_decoct = fee_decoct;
    }

    public String getFee_decoct() {
        return fee_decoct;
    }


    public Recipe_usage_granul getRecipe_usage_granule() {
        return recipe_usage_granule;
    }

    public void setRecipe_usage_granule(Recipe_usage_granul recipe_usage_granule) {
        this.recipe_usage_granule = recipe_usage_granule;
    }

    public String getIs_decoction_list() {
        return is_decoction_list;
    }

    public void setIs_decoction_list(String is_decoction_list) {
        this.is_decoction_list = is_decoction_list;
    }




    public String getDoctor_choice_storage() {
        return doctor_choice_storage;
    }

    public void setDoctor_choice_storage(String doctor_choice_storage) {
        this.doctor_choice_storage = doctor_choice_storage;
    }

    public String getUser_nearest_storage() {
        return user_nearest_storage;
    }

    public void setUser_nearest_storage(String user_nearest_storage) {
        this.user_nearest_storage = user_nearest_storage;
    }


    public boolean isHasTittle() {
        return isHasTittle;
    }

    /**
     * The parameter name differs from the field, so the assignment reaches isHasTittle without a
     * this prefix.
     */
    public void setHasTittle(boolean hasTittle) {
        isHasTittle = hasTittle;
    }

    /**
     * A0 and A1 declare identical fields yet are separate types, so an A0 cannot be stored in a1
     * or passed where an A1 is expected.
     */
    public class Is_decoction_pieces {
        private A1 a1;
        private A0 a0;

        public void setA0(A0 a0) {
            this.a0 = a0;
        }

        public A0 getA0() {
            return a0;
        }

        public void setA1(A1 a1) {
            this.a1 = a1;
        }

        public A1 getA1() {
            return a1;
        }

        public class A0 {
            /**
             * Plain ints with no range check; whatever the setters get is stored as is.
             */
            private int is_decoction;
            private String title;
            private int enable;

            public void setIs_decoction(int is_decoction) {
                this.is_decoction = is_decoction;
            }

            public int getIs_decoction() {
                return is_decoction;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public int getEnable() {
                return enable;
            }
        }

        public class A1 {
            private int is_decoction;
            private String title;
            private int enable;

            public void setIs_decoction(int is_decoction) {
                this.is_decoction = is_decoction;
            }

            public int getIs_decoction() {
                return is_decoction;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public int getEnable() {
                return enable;
            }
        }
    }

    /**
     * The setters store the list reference they are given, so later changes to the caller's list
     * show through the getters, and null stays distinct from an empty list.
     */
    public class Recipe_usage_pieces {
        private List<String> decoct;
        private List<String> slice;

        public List<String> getSlice() {
            return slice;
        }

        public void setSlice(List<String> slice) {
            this.slice = slice;
        }

        public List<String> getDecoct() {
            return decoct;
        }

        public void setDecoct(List<String> decoct) {
            this.decoct = decoct;
        }
    }

    /**
     * The element classes of both lists declare the same three fields, title, pill_type and dose,
     * but are separate types with no shared supertype.
     */
    public class Recipe_usage_powder {
        private List<PowderExternalUseBean> powder_external_use;
        private List<PowderOralBean> powder_oral;

        public List<PowderOralBean> getPowder_oral() {
            return powder_oral;
        }

        public void setPowder_oral(List<PowderOralBean> powder_oral) {
            this.powder_oral = powder_oral;
        }

        public List<PowderExternalUseBean> getPowder_external_use() {
            return powder_external_use;
        }

        public void setPowder_external_use(List<PowderExternalUseBean> powder_external_use) {
            this.powder_external_use = powder_external_use;
        }

        /**
         * Nested two levels deep, so creating one with new needs a Recipe_usage_powder instance,
         * as in usage.new PowderExternalUseBean(), which in turn needs a Storage.
         */
        public class PowderExternalUseBean {

            private String title;
            private String pill_type;
            /**
             * dose is a list of Strings; turning entries into numbers is left to the reader.
             */
            private List<String> dose;

            public List<String> getDose() {
                return dose;
            }

            public void setDose(List<String> dose) {
                this.dose = dose;
            }

            public String getPill_type() {
                return pill_type;
            }

            public void setPill_type(String pill_type) {
                this.pill_type = pill_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
        public class PowderOralBean {

            private String title;
            private String pill_type;
            private List<String> dose;

            public List<String> getDose() {
                return dose;
            }

            public void setDose(List<String> dose) {
                this.dose = dose;
            }

            public String getPill_type() {
                return pill_type;
            }

            public void setPill_type(String pill_type) {
                this.pill_type = pill_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * ESACHETBean, EFEETBean and OTEABean each hold an EXQUISITE and an ORDINARY String but share
     * no type, so code treating them alike must call each of the three getters separately.
     */
    public class PowderPackFeeBean {
        private ESACHETBean E_SACHET;
        private EFEETBean E_FEET;
        private OTEABean O_TEA;

        public OTEABean getO_TEA() {
            return O_TEA;
        }

        /**
         * The parameter o_TEA differs from the field O_TEA only in case, and the this prefix makes
         * the target field explicit.
         */
        public void setO_TEA(OTEABean o_TEA) {
            this.O_TEA = o_TEA;
        }

        public EFEETBean getE_FEET() {
            return E_FEET;
        }

        public void setE_FEET(EFEETBean e_FEET) {
            this.E_FEET = e_FEET;
        }

        public ESACHETBean getE_SACHET() {
            return E_SACHET;
        }

        public void setE_SACHET(ESACHETBean e_SACHET) {
            this.E_SACHET = e_SACHET;
        }

        public class ESACHETBean {

            /**
             * Stored as Strings, so a null means the setter was never called rather than a zero
             * value.
             */
            private String EXQUISITE;
            private String ORDINARY;

            public String getORDINARY() {
                return ORDINARY;
            }

            public void setORDINARY(String ORDINARY) {
                this.ORDINARY = ORDINARY;
            }

            public String getEXQUISITE() {
                return EXQUISITE;
            }

            public void setEXQUISITE(String EXQUISITE) {
                this.EXQUISITE = EXQUISITE;
            }
        }

        public class EFEETBean {

            private String EXQUISITE;
            private String ORDINARY;

            public String getORDINARY() {
                return ORDINARY;
            }

            public void setORDINARY(String ORDINARY) {
                this.ORDINARY = ORDINARY;
            }

            public String getEXQUISITE() {
                return EXQUISITE;
            }

            public void setEXQUISITE(String EXQUISITE) {
                this.EXQUISITE = EXQUISITE;
            }
        }

        public class OTEABean {

            private String EXQUISITE;
            private String ORDINARY;

            public String getORDINARY() {
                return ORDINARY;
            }

            public void setORDINARY(String ORDINARY) {
                this.ORDINARY = ORDINARY;
            }

            public String getEXQUISITE() {
                return EXQUISITE;
            }

            public void setEXQUISITE(String EXQUISITE) {
                this.EXQUISITE = EXQUISITE;
            }
        }
    }



    /**
     * Wraps one granule list; the class name lacks the final e that the Storage field
     * recipe_usage_granule carries.
     */
    public class Recipe_usage_granul {
        private List<String> granule;

        public List<String> getGranule() {
            return granule;
        }

        public void setGranule(List<String> granule) {
            this.granule = granule;
        }
    }



}
