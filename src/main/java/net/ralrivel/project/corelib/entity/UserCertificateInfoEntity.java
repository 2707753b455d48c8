/*
 * One read-only certificate row with path, target name, certificate id, user certificate id and
 * isInvalid. isInvalid is an int that stays 0 when it is not filled.
 */
package net.ralrivel.project.corelib.entity;

public class UserCertificateInfoEntity {

    private String certPath;
    private String targetName;
    private int isInvalid;
    private String certId;
    private String userCertificateId;

    public String getCertPath() {
        return certPath;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    public String getCertId() {
        return certId;
    }

    public String getUserCertificateId() {
        return userCertificateId;
    }
}
