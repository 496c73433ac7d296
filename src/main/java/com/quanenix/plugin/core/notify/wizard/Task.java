package com.quanenix.plugin.core.notify.wizard;

import java.util.concurrent.CompletionStage;

/**
 * One way the wizard's first step offers to license the product.
 */
interface Task {
   String getId();

   String getDisplayName();

   CompletionStage<Void> run();
}
