package com.obraren.sceneadsdk.adcore.config.data;

import lombok.Data;

/** The SDK config the backend sends at start. */
@Data
public class ConfigBean {
    private String curCity;
}
