/*
 * Holds a lock status and a time-lock value, plus an extra pair of the same kind, all set only in
 * the constructors and read through getters. Equality, hashing and toString look only at
 * lockStatus and timeLock.
 */
package app.live.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description:青少年/儿童锁以及时间锁状态实体类
 */
public final class KidAdolescentStatus {
    /**
     * The two extra fields stay 0 when the two-argument constructor is used.
     */
    private int timeLock, lockStatus, extraTimeLock, extraLockStatus;
    public final int getLockStatus() {
        return this.lockStatus;
    }

    public final int getExtraLockStatus() {
        return this.extraLockStatus;
    }

    public final int getExtraTimeLock() {
        return this.extraTimeLock;
    }

    public final int getTimeLock() {
        return this.timeLock;
    }

    public KidAdolescentStatus(int lockStatus, int timeLock) {
        this.lockStatus = lockStatus;
        this.timeLock = timeLock;
    }

    /**
     * The argument order puts the extra pair first and the base pair last, so a call such as (1,
     * 2, 3, 4) gives extraLockStatus 1, extraTimeLock 2, lockStatus 3 and timeLock 4.
     */
    public KidAdolescentStatus(int extraLockStatus, int extraTimeLock, int lockStatus, int timeLock) {
        this(lockStatus, timeLock);
        this.extraLockStatus = extraLockStatus;
        this.extraTimeLock = extraTimeLock;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof KidAdolescentStatus) {
                KidAdolescentStatus status = (KidAdolescentStatus) other;
                // The extra fields are ignored here, so two statuses that differ only in extra
                // values are equal.
                if (this.lockStatus == status.lockStatus && this.timeLock == status.timeLock) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, keeping the two consistent; for example,
        // lockStatus 1 and timeLock 2 hash to 33.
        return this.lockStatus * 31 + this.timeLock;
    }

    @Override
    @NotNull
    public String toString() {
        return "KidAdolescentStatus(lockStatus=" + this.lockStatus + ", timeLock=" + this.timeLock + ")";
    }
}
