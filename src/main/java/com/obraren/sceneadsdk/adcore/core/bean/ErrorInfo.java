package com.obraren.sceneadsdk.adcore.core.bean;

import lombok.Data;

/**
 * An error code with its message.
 */
@Data
public class ErrorInfo {
    public final int code;
    public final String message;
}
