// Stand-in for the EaseMob SDK: checked exception of the IM calls (a failed or refused server request).
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
