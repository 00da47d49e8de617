/*
 * Applies a filter by resource path and name, sets the filter's strength, and sets beauty
 * parameters by integer key.
 */
package com.zalveren.miaolive.callback;

public interface BeautyParamController {
    void setFilterStyle(String resPath, String resName);
    void setFilterStrength(float value);
    void setBeautyParam(int key, float value);
}
