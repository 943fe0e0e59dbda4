/*
 * Holds one int token count in the field REALTOKENS, which is zero until set.
 */
package pch.apps.pchsweeps.mvp.model.appwall.v1;

public class Currency {

    public int REALTOKENS;

    public int getREALTOKENS() {
        return REALTOKENS;
    }

    public void setREALTOKENS(int REALTOKENS) {
        this.REALTOKENS = REALTOKENS;
    }

}
