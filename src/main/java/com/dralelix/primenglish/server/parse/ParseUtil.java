/*
 * Thin Gson wrappers that turn response text into model objects and back; each call builds a new
 * Gson instance, so no parser state is shared between calls.
 */
package com.dralelix.primenglish.server.parse;

import com.dralelix.primenglish.model.WordInfo;
import com.dralelix.primenglish.model.response.BaseResponseModel;
import com.dralelix.primenglish.model.response.start.StartResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParseUtil {





    public static BaseResponseModel<StartResult> parseStart(String responseString) throws Exception {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseResponseModel<StartResult>>() {
        }.getType();
        return gson.fromJson(responseString, type);
    }




    public static WordInfo parseWordList(String responseString) throws Exception {
        Type type = new TypeToken<WordInfo>() {
        }.getType();
        return parseJsonByType(responseString, type);
    }


    /**
     * type must describe a BaseResponseModel of the wanted payload; the cast to the return type is
     * unchecked.
     */
    public static <T> BaseResponseModel<T> parseJsonForBaseResModel(String responseString, Type type) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(responseString, type);
    }

    /**
     * T is inferred from the caller's assignment; empty input yields null and malformed JSON
     * throws, which callers catch as Exception.
     */
    public static <T> T parseJsonByType(String json, Type type) throws Exception {
        Gson gson = new Gson();
        return  gson.fromJson(json,type);
    }


    public static String toJson(Object o){
        Gson gson = new Gson();
        return gson.toJson(o);
    }

}
