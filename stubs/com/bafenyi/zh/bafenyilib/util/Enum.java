/* Stand-in for the constants of the app's config/update/share SDK. */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    /** The pages BFYMethod.openUrl opens; each one's address is the configuration parameter of its name. */
    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeFeedBack, UrlTypeMoreApp
    }

    /** BFYMethod.getUpdateType's answer: no newer version, or a newer one to update to. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormal
    }
}
