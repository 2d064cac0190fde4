/*
 * Parses each text parameter for the String overload of buildCommand; a null result makes that
 * overload return an empty command.
 */
package com.fenvolia.autoarduino.service;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Function;

final class IntegerParser implements Function<String,Integer> {
    @Override
    public Integer call(String s) {
        return AppLoader.parseInteger(s, (Integer) null);
    }
}
