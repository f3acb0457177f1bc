/*
 * Gson fills these fields by reflection, so a missing key leaves ret 0 or data null.
 */
package com.example.zarl;

/**
 * The answer of Tools.start, as {"ret":200,"data":{"start":0},"msg":""}.
 */
public class ChoiceBean {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int start;

        public int getStart() {
            return start;
        }
    }
}
