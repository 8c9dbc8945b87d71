package com.obraren.sceneadsdk.keeplive.data;

/** The resident (keep-alive) notification's details the server answers with (NotificationResponseListener parses it). */
public class NotificationBean {
}
