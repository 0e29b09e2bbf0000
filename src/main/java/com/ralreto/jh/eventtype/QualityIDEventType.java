/*
 * Carries two strings, code2 and qualityId, both set by its constructor.
 */
package com.ralreto.jh.eventtype;

public class QualityIDEventType {
    public String code2;
    public String qualityId;
    public QualityIDEventType(String code2,String qualityId){
        this.code2=code2;
        this.qualityId=qualityId;
    }
}
