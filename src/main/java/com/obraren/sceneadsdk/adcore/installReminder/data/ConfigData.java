package com.obraren.sceneadsdk.adcore.installReminder.data;

import lombok.Data;

/** The install reminder's configuration from the server: whether it is on, how long after a download starts it checks, and its text. */
@Data
public class ConfigData {
    private boolean open;
    private int delaySeconds = 60;
    private String content = "已下载完成，点击安装领取奖励";
}
