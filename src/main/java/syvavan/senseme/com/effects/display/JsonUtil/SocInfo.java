package syvavan.senseme.com.effects.display.JsonUtil;

import java.util.List;

/** One SoC of the GAN whitelist (assets extra_libs/whitelist.json): its code and the extra native libs it needs. */
public class SocInfo {
    private String code;
    private List<String> extraLibs;

    public String getCode() {
        return code;
    }

    public List<String> getExtraLibs() {
        return extraLibs;
    }
}
