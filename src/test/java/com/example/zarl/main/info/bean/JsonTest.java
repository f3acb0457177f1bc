package com.example.zarl.main.info.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.Test;

/** Each document is valid JSON whose "list" one reader can take. */
public class JsonTest {

    private static int listSize(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("list").size();
    }

    @Test
    public void eachDocumentHoldsItsList() {
        assertEquals(8, listSize(Json.jsons));
        assertEquals(31, listSize(Json.BankTelJson));
        assertEquals(35, listSize(Json.testJson));
    }
}
