/*
 * Timer task that requests a fresh cross-promotion config when run.
 */
package com.galtara.popper.services;

import java.util.TimerTask;

final class RecacheTask extends TimerTask
{

	@Override
	public final void run()
	{
		CrossPromotionService.fetchConfig();
	}
	
}
