package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FTB Library: a panel holding widgets in order. */
public class Panel extends Widget {
    public final List<Widget> widgets = new ArrayList<>();

    public void add(Widget widget) {
        widgets.add(widget);
    }
}
