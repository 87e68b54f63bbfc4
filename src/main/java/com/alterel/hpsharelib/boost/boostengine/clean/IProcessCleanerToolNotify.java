package com.alterel.hpsharelib.boost.boostengine.clean;

import com.alterel.hpsharelib.boost.boostengine.data.ProcessCleanModel;
import com.alterel.hpsharelib.boost.process.IProcessModel;

import java.util.List;

/**
 * Hears the process cleaner: the processes found before the clean, then its result.
 */
public interface IProcessCleanerToolNotify {

    /**
     * Called first, with the processes found before cleaning.
     */
    void onScanPreFinish(List<IProcessModel> processModelList);

    /**
     * The released memory arrives in MB, as ProcessCleanModel holds it.
     */
    void finishClean(ProcessCleanModel processCleanModel);
}
