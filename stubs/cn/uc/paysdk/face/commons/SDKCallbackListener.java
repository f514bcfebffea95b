// Stand-in for the UC pay SDK's result listener (test code, never shipped).
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int statusCode, Response response);

    void onErrorResponse(SDKError error);
}
