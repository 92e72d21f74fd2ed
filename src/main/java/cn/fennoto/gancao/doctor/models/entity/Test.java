/*
 * Holds two nested objects, a0 and a1, whose classes have identical fields and accessors. Test
 * itself only stores and returns them, and both stay null until set.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Test{

    private A0 a0;
    private A1 a1;

    public void setA0(A0 a0) {
        this.a0 = a0;
    }

    public void setA1(A1 a1) {
        this.a1 = a1;
    }

    public A0 getA0() {
        return a0;
    }

    public A1 getA1() {
        return a1;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing Test, as in test.new
     * A0(). The int fields enable and is_decoction read as 0 when never set.
     */
    public class A0 {

        private String title;
        private int enable;
        private int is_decoction;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setIs_decoction(int is_decoction) {
            this.is_decoction = is_decoction;
        }

        public String getTitle() {
            return title;
        }

        public int getEnable() {
            return enable;
        }

        public int getIs_decoction() {
            return is_decoction;
        }
    }

    /**
     * Same shape as A0 but a separate type, so an A0 can't be passed where an A1 is expected. It
     * is also an inner class and needs an enclosing Test.
     */
    public class A1 {

        private String title;
        private int enable;
        private int is_decoction;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setIs_decoction(int is_decoction) {
            this.is_decoction = is_decoction;
        }

        public String getTitle() {
            return title;
        }

        public int getEnable() {
            return enable;
        }

        public int getIs_decoction() {
            return is_decoction;
        }
    }
}
