package com.melterel.tiledbombx.consts;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

/** The game server's paths, on the backend address setting (NetSeverUtils.getBaseHost). */
public class GlobalConsts {
    public static final String SERVER_API_SERVER_BINDWX = NetSeverUtils.getBaseHost() + "game/user/bindWx";
    public static final String SERVER_API_CHECKUSER = NetSeverUtils.getBaseHost() + "game/user/checkUser";
    public static final String SERVER_API_SELECTUSER = NetSeverUtils.getBaseHost() + "game/user/selectUser";
}
