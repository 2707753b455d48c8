/*
 * A read-only certificate detail with path, name, code, target name, organization name and issue
 * date, beside the inherited code, msg and detailCode.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class UserCertificateDetailInfoEntity extends CommonEntity {

    private String certPath;
    private String certName;
    private String certCode;
    private String targetName;
    private String orgName;
    /**
     * issueDate is a raw string; no date parsing or format check happens here.
     */
    private String issueDate;

    public String getCertPath() {
        return certPath;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertCode() {
        return certCode;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getIssueDate() {
        return issueDate;
    }
}
