/*
 * Stand-in for java-zhconverter (com.spreada.utils.chinese.ZHConverter, not served by Maven Central),
 * written from its caller homepage/activity/SearchDetailActivity.java (convertKeyword: simplified to
 * traditional Chinese for the HK sectors). It hands the work on to opencc4j (com.github.houbb:opencc4j,
 * served), which holds the dictionaries.
 */
package com.spreada.utils.chinese;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class ZHConverter {

    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    private static final ZHConverter[] INSTANCES = new ZHConverter[2];

    private final int converterType;

    private ZHConverter(int converterType) {
        this.converterType = converterType;
    }

    /** The converter of one direction, made once. */
    public static synchronized ZHConverter getInstance(int converterType) {
        if (INSTANCES[converterType] == null) {
            INSTANCES[converterType] = new ZHConverter(converterType);
        }
        return INSTANCES[converterType];
    }

    /** The text in the converter's script; null stays null. */
    public String convert(String in) {
        if (in == null || in.isEmpty()) {
            return in;
        }
        return converterType == TRADITIONAL ? ZhConverterUtil.toTraditional(in) : ZhConverterUtil.toSimple(in);
    }
}
