/*
 * Inherits all behavior from WXShareEntryActivity unchanged, adding nothing of its own.
 */
package net.ralrivel.project.volcano.wxapi;

import net.ralrivel.aedushare.WXShareEntryActivity;

public class WXEntryActivity extends WXShareEntryActivity {
}
