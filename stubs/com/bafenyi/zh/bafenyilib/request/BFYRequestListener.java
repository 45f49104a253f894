/* Stand-in for the callbacks of the app's config/update/share SDK. */
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYRequestListener {

    public interface TimeStampResult {
        void onResult(boolean isSuccess, String timestamp);
    }

    public interface GetParamsResult {
        void onResult(boolean isSuccess);
    }

    public interface GetUpdateTypeResult {
        void onResult(Enum.ShowUpdateType updateType);
    }
}
