package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class PkContribution implements Serializable {
    private List<PkContributionUser> pkContributionUserList1;
    private List<PkContributionUser> pkContributionUserList2;

    public static class PkContributionUser implements Serializable {
        private String cPortrait;

        public String getcPortrait() {
            return cPortrait;
        }

    }

    public List<PkContributionUser> getPkContributionUserList1() {
        return pkContributionUserList1;
    }

    public List<PkContributionUser> getPkContributionUserList2() {
        return pkContributionUserList2;
    }

}
