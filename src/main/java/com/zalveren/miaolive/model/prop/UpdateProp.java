/*
 * Wraps a list of prop items. PropManager.updateProp does nothing when this list is null.
 */
package com.zalveren.miaolive.model.prop;

import java.io.Serializable;
import java.util.List;

public class UpdateProp implements Serializable {
    private List<PropGift.PropModel> propItemModels;

    public List<PropGift.PropModel> getPropItemModels() {
        return propItemModels;
    }

}
