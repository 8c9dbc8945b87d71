package com.melterel.tiledbombx.utils;

public interface IRequestCallback {
    void onFailure(String error);

    void onResponse(String response);
}
