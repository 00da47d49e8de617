package syvavan.senseme.com.effects.display.JsonUtil;

import java.util.List;

/** The GAN whitelist (assets extra_libs/whitelist.json): SoC lists by platform. */
public class WhiteListInfo {
    private List<SocInfo> mtk;
    private List<SocInfo> qcom;

    public List<SocInfo> getMtk() {
        return mtk;
    }

    public List<SocInfo> getQcom() {
        return qcom;
    }
}
