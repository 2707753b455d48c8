package net.ralrivel.project.volcano.function.common;

/**
 * 标注改变时回调接口
 */
public interface ISignChangeListener {
    void onSignChanged(int isSignUp);
    
    /**
     * credit is passed through unchanged; its scale is set by the caller.
     */
    void onGetParms(int mAuditState,int isNotPassed,int mMarkType,double credit);
    
    void onGetBatchId(String batchId);
    
    void onGetBatchName(String name);
}
