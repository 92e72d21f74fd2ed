/*
 * Pairs an int flag with a text URI in a small standalone value that does not extend Base. Both
 * setters return this so calls chain, as in new GridImage().setFlag(1).setUri(uri).
 */
package cn.fennoto.gancao.doctor.models.entity;

public class GridImage {
    private int flag;
    private String uri;

    public int getFlag() {
        return flag;
    }

    public GridImage setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public String getUri() {
        return uri;
    }

    public GridImage setUri(String uri) {
        this.uri = uri;
        return this;
    }
}
