/*
 * A Handler that turns message codes into LoopView actions on the handler's thread: 1000 redraws,
 * 2000 runs LoopView.smoothScroll, and 3000 runs itemSelected.
 */
package net.ralrivel.project.corelib.widget.loop;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler{

	   public MessageHandler(LoopView paramLoopView)
	   {
	     this.loopview = paramLoopView;
	   }
	   
	   final LoopView loopview;
	   
	   public final void handleMessage(Message paramMessage)
	   {
	     // The 1000 check stands alone, while 2000 and 3000 form one else-if chain. Any other code
	     // only reaches super.
	     if (paramMessage.what == 1000)
	     this.loopview.invalidate();
	     if (paramMessage.what == 2000)
	     LoopView.smoothScroll(this.loopview);
	     else if (paramMessage.what == 3000)
	     this.loopview.itemSelected();
	     super.handleMessage(paramMessage);
	   }
}
