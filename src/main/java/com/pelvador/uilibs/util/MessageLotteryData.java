package com.pelvador.uilibs.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A lottery of the webinar, from the host's messages: started, or ended with its winners.
 */
public class MessageLotteryData {
    public String lottery_id;
    public boolean end;
    public List<String> winners = new ArrayList<>();
}
