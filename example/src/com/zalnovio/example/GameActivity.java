/*
 * Plays the game's side of the SDK. onCreate fills every interface-typed public field of AwInSDK
 * with a dynamic proxy and then calls AwInSDK.init. Every callback the SDK makes therefore reaches
 * the proxy handler, which records it in CALLBACKS for ExampleHost to poll and prints it. Activity
 * results are passed on to AwInSDK.onActivityResult.
 */
package com.zalnovio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zalnovio.sdk.AwInSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's part: it sets every listener field of AwInSDK, prints each callback it gets and starts the SDK.
 */
public class GameActivity extends Activity {

    /** Each callback the game got, as "field.method[args]", in order. */
    public static final List<String> CALLBACKS = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getFields returns only public fields, and each one is set with a null target, as for a
        // static field.
        for (Field field : AwInSDK.class.getFields()) {
            if (field.getType().isInterface()) {
                try {
                    // The listeners are set before init runs, so any callback made during init
                    // already finds one.
                    field.set(null, listener(field));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        AwInSDK.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AwInSDK.onActivityResult(requestCode, resultCode, data);
    }

    private static Object listener(Field field) {
        return Proxy.newProxyInstance(GameActivity.class.getClassLoader(), new Class<?>[]{field.getType()},
                (proxy, method, args) -> {
                    // Object's methods are answered inside the handler and are not recorded;
                    // toString gives the field's name.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : field.getName();
                    }
                    // Arguments are written as a JSON array; for example, a call to
                    // loginListener.onLogout with no arguments is recorded as
                    // "loginListener.onLogout[]".
                    String line = field.getName() + "." + method.getName() + (args == null ? "[]" : JSON.toJSONString(args));
                    CALLBACKS.add(line);
                    System.out.println("game <- " + line);
                    return null;
                });
    }
}
