/*
 * Turns a byte-array PK packet into two lists of portrait strings, one per side, using the layout
 * given on the constructor. Both lists are created in the constructor, so they are never null. The
 * getters hand them out by reference.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PkContribution implements Serializable {
    private List<PkContributionUser> pkContributionUserList1;
    private List<PkContributionUser> pkContributionUserList2;

    /**
     * 20614, the top givers of each side (the bar shows three a side): int count1, int count2,
     * then the portraits (256 each) of side 1, then of side 2.
     */
    public PkContribution(byte[] b) {
        // The two 4-byte counts fill the header, so the first portrait slot starts at offset 8.
        int count1 = ByteUtils.readInt(b, 0);
        int count2 = ByteUtils.readInt(b, 4);
        pkContributionUserList1 = new ArrayList<>();
        pkContributionUserList2 = new ArrayList<>();
        // Walks all count1 + count2 fixed 256-byte slots in order. With count1 = 2 and count2 = 3,
        // slots start at 8, 264, 520, 776 and 1032. The first two go to side 1 and the last three
        // to side 2. A count of zero leaves that side's list empty.
        for (int i = 0; i < count1 + count2; i++) {
            PkContributionUser user = new PkContributionUser();
            user.cPortrait = ByteUtils.readString(b, 8 + i * 256, 256);
            (i < count1 ? pkContributionUserList1 : pkContributionUserList2).add(user);
        }
    }

    /**
     * One entry per slot, holding only the portrait string read from it.
     */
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
