/*
 * Models a merchant partner as a name plus a nested data record. The record holds image addresses,
 * descriptions, a conversion string and a shopping address, all set and read through plain
 * accessors. JSON_ARRAY_NAME holds the fixed text pchMerchantPartner for use as a JSON array key.
 */
package pch.apps.pchsweeps.mvp.model.app_wall;

public class PchMerchantPartner {

    /**
     * Because it is public, static and final, this key text is shared by all instances and can be
     * used without creating one.
     */
    public final static String JSON_ARRAY_NAME = "pchMerchantPartner";
    public String name;
    public Data data;
    /**
     * The explicit no-argument constructor leaves name and data null until the setters run.
     */
    public PchMerchantPartner(){}

    public Data getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to an enclosing
     * PchMerchantPartner and must be created through one.
     */
    private class Data {

        public String largeImageUrl;

        public String longDescription;

        public String rbConversion;

        public String shoppingURL;

        public String shortDescription;

        public String smallImageUrl;

        public Data(){}

        public String getLargeImageUrl() {
            return largeImageUrl;
        }

        public String getLongDescription() {
            return longDescription;
        }

        public String getRbConversion() {
            return rbConversion;
        }

        public String getShoppingURL() {
            return shoppingURL;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public void setLargeImageUrl(String largeImageUrl) {
            this.largeImageUrl = largeImageUrl;
        }

        public void setLongDescription(String longDescription) {
            this.longDescription = longDescription;
        }

        public void setRbConversion(String rbConversion) {
            this.rbConversion = rbConversion;
        }

        public void setShoppingURL(String shoppingURL) {
            this.shoppingURL = shoppingURL;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }
    }
}
