/*
 * Marker view for the address creation screen, adding nothing to IAeduMvpView.
 */
package net.ralrivel.project.volcano.function.mall.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IMallCreateAddressAntivityView extends IAeduMvpView {
    
}
