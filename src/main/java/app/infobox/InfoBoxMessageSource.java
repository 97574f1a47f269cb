package app.infobox;

import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.home.infobox.InfoBoxMessage;

/**
 * Builds what the info box shows for a selected graph point; orientation is the screen's
 * (portrait draws the units smaller).
 */
public interface InfoBoxMessageSource {

    InfoBoxMessage createMessage(InfoBoxData data, int orientation, SolvaVo solvaVo, boolean isObteTor);
}
