/*
 * Response handler bound to a MessageFragment whose only effect is to call the fragment's
 * syncMessages after a successful reply. It keeps no state of its own.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;

class MessageReadCallback implements OnHttpbackLinstener {
    final MessageFragment owner;

    MessageReadCallback(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        // Messages are resynced only when error == 1; any other response is dropped without a
        // toast.
        if(rsq.error == 1) {
            this.owner.syncMessages();
        }

    }
}
