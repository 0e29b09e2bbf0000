/*
 * An empty presenter that ties DetailsOrderForGoodsActivity to the Beam Presenter lifecycle.
 */
package com.ralreto.jh.presenter;

import com.ralreto.jh.activity.DetailsOrderForGoodsActivity;
import com.jude.beam.bijection.Presenter;

public class DetailsOrderForGoodsPresenter extends Presenter<DetailsOrderForGoodsActivity> {

}
