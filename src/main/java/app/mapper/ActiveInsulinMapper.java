/*
 * Copies the five insulin-on-board values of a pump record into an ActiveInsulin model in the same
 * order, as an RxJava Function that a map step can apply.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import io.reactivex.functions.Function;

public class ActiveInsulinMapper implements Function<InsulinOnBoard, ActiveInsulin> {

    @Override
    public ActiveInsulin apply(InsulinOnBoard insulinOnBoard) throws Exception {
        return new ActiveInsulin(insulinOnBoard.systemTime, insulinOnBoard.insulinAmount, insulinOnBoard.remainingDuration,
                insulinOnBoard.iobPartialStatusDuration, insulinOnBoard.iobPartialStatusRemaining);
    }
}
