/*
 * Immutable value holding an update type and an asset-pack deletion flag, with equality, hashing
 * and text form built only from those two fields.
 */
package app.update;

public final class AppUpdateOptionsValue extends AppUpdateOptions {

    public final int appUpdateType;

    public final boolean allowAssetPackDeletion;

    public AppUpdateOptionsValue(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final int appUpdateType() {
        return this.appUpdateType;
    }

    public final int hashCode() {
        // Uses multiplier 1000003 with wrapping int overflow; the flag term is 1231 for true and
        // 1237 for false, the values Boolean.hashCode gives.
        return (((this.appUpdateType ^ 1000003) * 1000003) ^ (true != this.allowAssetPackDeletion ? 1237 : 1231));
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any AppUpdateOptions with the same two accessor values counts as equal, not only this
        // class, so other implementations must hash the same way to keep the equals and hashCode
        // contract.
        if (object instanceof AppUpdateOptions) {
            AppUpdateOptions appUpdateOptions = (AppUpdateOptions) object;
            if (this.appUpdateType == appUpdateOptions.appUpdateType() && this.allowAssetPackDeletion == appUpdateOptions.allowAssetPackDeletion()) {
                return true;
            }
        }
        return false;
    }

    public final String toString() {
        int i = this.appUpdateType;
        boolean z = this.allowAssetPackDeletion;
        StringBuilder sb = new StringBuilder(73);
        sb.append("AppUpdateOptions{appUpdateType=");
        sb.append(i);
        sb.append(", allowAssetPackDeletion=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
