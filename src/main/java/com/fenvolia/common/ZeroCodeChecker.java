/*
 * Function that reports whether an integer code equals zero.
 */
package com.fenvolia.common;

import com.fenvolia.common.callback.Function;

final class ZeroCodeChecker implements Function<Integer, Boolean> {
    @Override
    public Boolean call(Integer param) {
        return isZero(param);
    }

    public Boolean isZero(Integer code) {
        // code is unboxed for the comparison, so a null argument throws NullPointerException.
        return code == 0;
    }
}
