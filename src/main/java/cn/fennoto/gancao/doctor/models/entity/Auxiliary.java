/*
 * Holds one record of twenty-four String fields plus an int selected marker, each with a getter
 * and setter. Every value, including price, weight, amount_max and the is_ flags, is kept as
 * unparsed text. The class neither extends Base nor implements Serializable or Parcelable, so
 * passing it between Android components would need some other way.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Neither a Base subclass nor nested, so it can be created on its own with new Auxiliary().
 */
public class Auxiliary {

    /**
     * Every field down to is_pill is a String, so unset fields read as null rather than 0 or
     * false.
     */
    private String id;
    private String sort_id;
    private String title;
    private String py;
    private String unit;
    /**
     * weight, amount_max and price are text. Comparing a weight against amount_max needs both
     * parsed first, and this class does neither.
     */
    private String weight;
    private String tid;
    private String amount_max;
    private String poisonous;
    private String brief;
    /**
     * Each is_ field is stored as text. Code reading one must compare the string, and a null means
     * it was never set.
     */
    private String is_fixed_recipe;
    private String is_sugar;
    private String is_wine;
    private String is_auxiliary_other;
    private String mid;
    private String audit;
    private String price;
    private String is_granule;
    private String is_decoct;
    private String is_slice;
    private String is_cream;
    private String is_extract;
    private String is_drychip;

    private String is_pill;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getPy() {
        return py;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setAmount_max(String amount_max) {
        this.amount_max = amount_max;
    }

    public String getAmount_max() {
        return amount_max;
    }

    public void setPoisonous(String poisonous) {
        this.poisonous = poisonous;
    }

    public String getPoisonous() {
        return poisonous;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrief() {
        return brief;
    }

    public void setIs_fixed_recipe(String is_fixed_recipe) {
        this.is_fixed_recipe = is_fixed_recipe;
    }

    public String getIs_fixed_recipe() {
        return is_fixed_recipe;
    }

    public void setIs_sugar(String is_sugar) {
        this.is_sugar = is_sugar;
    }

    public String getIs_sugar() {
        return is_sugar;
    }

    public void setIs_wine(String is_wine) {
        this.is_wine = is_wine;
    }

    public String getIs_wine() {
        return is_wine;
    }

    public void setIs_auxiliary_other(String is_auxiliary_other) {
        this.is_auxiliary_other = is_auxiliary_other;
    }

    public String getIs_auxiliary_other() {
        return is_auxiliary_other;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAudit() {
        return audit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setIs_granule(String is_granule) {
        this.is_granule = is_granule;
    }

    public String getIs_granule() {
        return is_granule;
    }

    public void setIs_decoct(String is_decoct) {
        this.is_decoct = is_decoct;
    }

    public String getIs_decoct() {
        return is_decoct;
    }

    public void setIs_slice(String is_slice) {
        this.is_slice = is_slice;
    }

    public String getIs_slice() {
        return is_slice;
    }

    public void setIs_cream(String is_cream) {
        this.is_cream = is_cream;
    }

    public String getIs_cream() {
        return is_cream;
    }

    public void setIs_extract(String is_extract) {
        this.is_extract = is_extract;
    }

    public String getIs_extract() {
        return is_extract;
    }

    public void setIs_drychip(String is_drychip) {
        this.is_drychip = is_drychip;
    }

    public String getIs_drychip() {
        return is_drychip;
    }

    public void setIs_pill(String is_pill) {
        this.is_pill = is_pill;
    }

    public String getIs_pill() {
        return is_pill;
    }

    /**
     * Declared after all the accessors but behaves like any other field. As an int it starts at 0,
     * and it is the only numeric field here.
     */
    private int selected;

    /**
     * Accepts any int; nothing limits it to 0 or 1.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
