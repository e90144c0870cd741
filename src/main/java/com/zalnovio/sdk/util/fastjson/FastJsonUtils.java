/*
 * Wraps fastjson to convert between objects and JSON text. Serialization shares one
 * SerializeConfig that writes java.util.Date and java.sql.Date in the json-lib compatible format.
 * Each parse method catches exceptions, logs them through LogTool and returns a fallback instead
 * of throwing.
 */
package com.zalnovio.sdk.util.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.JSONLibDataFormatSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zalnovio.sdk.util.LogTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * json处理
 */
public class FastJsonUtils {
    private static final SerializeConfig config;
    static {
        config = new SerializeConfig();
        // 注册时间类型的序列化处理类
        config.put(Date.class, new JSONLibDataFormatSerializer()); // 使用和json-lib兼容的日期输出格式
        config.put(java.sql.Date.class, new JSONLibDataFormatSerializer()); // 使用和json-lib兼容的日期输出格式
    };
    /** 将javabean转化为json字符串*/
    public static String toJson(Object obj) {
        // The empty feature array adds no serializer features beyond the library defaults.
        return JSON.toJSONString(obj, config, new SerializerFeature[0]);
    }
    /** 将json字符串转化为java对象*/
    public static<T> List<T> toList(String json, Class<T> cls){
        // If parsing throws, the caller gets this empty list, not null.
        List<T> list = new ArrayList<>();
        try {
            list = JSON.parseArray(json, cls);
        }catch (Exception e) {
            LogTool.e("json字符串转List失败！"+json,e);
        }
        return list;
    }

    public static List<Map<String,Object>> toListKeyMap(String data) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            // The anonymous TypeReference subclass keeps the nested generic type at runtime, so
            // elements come back as maps; unlike the other methods, the failing input is not
            // logged.
            list = JSON.parseObject(data, new TypeReference<List<Map<String,Object>>>(){});
        }catch (Exception e) {
            LogTool.e("json字符串转map失败", e);
        }
        return list;
    }

    /** 将json字符串转化为java对象*/
    public static Map toMap(String json) {
        // Unlike the list methods, a failure here returns null, so callers must check for it;
        // toObj behaves the same way.
        Map map = null;
        try {
            map = JSON.parseObject(json, Map.class);
        }catch (Exception e) {
            LogTool.e("json字符串转换失败！"+json,e);
        }
        return map;
    }
    /** 将json字符串转化为java对象*/
    public static<T> T toObj(String json, Class<T> cls) {
        T t = null;
        try {
            t = JSON.parseObject(json, cls);
        }catch (Exception e) {
            LogTool.e("json字符串转换失败！"+json,e);
        }
        return t;
    }
}
