package com.pelvador.business.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's survey record (see com.pelvador.business.PelvadorSDK for why): a
 * title and the questions the viewer answers in text.
 */
public class Survey {
    public String surveyid;
    public String subject;
    public List<String> questions = new ArrayList<>();
}
