// Stand-in for the UC pay SDK's result (test code, never shipped): type 100 init, 101 pay.
package cn.uc.paysdk.face.commons;

public class Response {
    public static final int LISTENER_TYPE_INIT = 100;
    public static final int LISTENER_TYPE_PAY = 101;

    private final int type;
    private final String data;
    private String message;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
