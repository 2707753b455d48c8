/*
 * View type for CategoryActivity; it adds no methods of its own.
 */
package net.ralrivel.project.volcano.function.category.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ICategoryView extends IAeduMvpView {

}
