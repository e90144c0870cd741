/*
 * Any code other than exactly 200 counts as failure, including a missing code left at its default
 * of 0.
 */
package app.ui;

/**
 * Base of every server answer, {"code":200,"msg":"...","data":...}: code 200 is success, any other
 * code is a failure described by msg.
 */
public class BaseModel {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 200;
    }
}
