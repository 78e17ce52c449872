/*
 * Holds an authorization response parsed by Gson: the JSON keys access_token, uid and
 * default_region fill the three private fields, which only getters expose.
 */
package org.brirodor.finesNotCommercial.old.model;

import com.google.gson.annotations.SerializedName;

public class AuthorizeResponseData {
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("uid")
    private int mUid;
    @SerializedName("default_region")
    private String mDefaultRegion;

    public String getAccessToken() {
        return mAccessToken;
    }

    public int getUid() {
        return mUid;
    }

    public String getDefaultRegion() {
        return mDefaultRegion;
    }
}
