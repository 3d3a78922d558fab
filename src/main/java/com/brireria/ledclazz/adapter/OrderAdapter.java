/*
 * Binds order rows: order number, paid price, course name, cover logo and a status label chosen
 * from the integer order status. Only unpaid orders, status 0, show the cancel and pay buttons;
 * their taps go through CancelOrderClickListener and PayOrderClickListener to the
 * OrderActionListener set via setListener, which receives the row position. Recycled rows keep
 * their views in an OrderViewHolder stored in the view tag, so lookups happen only on first
 * inflation.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseImageAdapter;
import com.brireria.ledclazz.bean.OrderBean;

import java.util.List;

/**
 * Adapter for 我的订单页面
 */
public class OrderAdapter extends BaseImageAdapter {

    private LayoutInflater inflater;

    private List<OrderBean> orders;


    public OrderAdapter(Context context, List<OrderBean> orders) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        // Assigns the context field inherited from BaseImageAdapter, the same object already
        // handed to super.
        this.context = context;
        this.orders = orders;
    }

    public int getCount() {
        // A null order list counts as empty, so getOrder is never called for it.
        return orders != null ? orders.size() : 0;
    }

    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderBean getOrder(int position) {
        return orders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.order_item, null);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.cancleOrder);
            holder.payButton = (TextView) convertView.findViewById(R.id.payAction);
            holder.titleView = (TextView) convertView.findViewById(R.id.myclazz_title);
            holder.priceView = (TextView) convertView.findViewById(R.id.clazz_price);
            holder.coverView = (ImageView) convertView.findViewById(R.id.clazz_first_framge);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.orderId);
            holder.stateView = (TextView) convertView.findViewById(R.id.order_state);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderBean order = getOrder(position);
        holder.orderIdView.setText(order.getNumber());
        // Appending an empty string turns the price into a String before it reaches setText.
        holder.priceView.setText(order.getPaidPrice() + "");
        holder.titleView.setText(order.getCourseName());
        // Statuses 0 to 7 each map to one label; any other value sets no label in this chain.
        if (order.getOrderStatus() == 0) {
            holder.stateView.setText("待付款");
        } else if (order.getOrderStatus() == 1) {
            holder.stateView.setText("已完成");
        } else if (order.getOrderStatus() == 2) {
            holder.stateView.setText("已退款");
        } else if (order.getOrderStatus() == 3) {
            holder.stateView.setText("已关闭");
        } else if (order.getOrderStatus() == 4) {
            holder.stateView.setText("已撤销");
        } else if (order.getOrderStatus() == 5) {
            holder.stateView.setText("手工录单");
        } else if (order.getOrderStatus() == 6) {
            holder.stateView.setText("支付失败");
        } else if (order.getOrderStatus() == 7) {
            holder.stateView.setText("订单解绑");
        }

        // Visibility is set in both branches because a recycled row may carry the state of a
        // different order; for example status 1 hides both buttons while status 0 shows them
        // again.
        if (order.getOrderStatus() != 0) {
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
        } else {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
        }
        displayImage(order.getCourseLogo(), holder.coverView);
        // Listeners are replaced on every bind so taps report this row's position, not that of an
        // order the view displayed earlier.
        holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, position));
        holder.payButton.setOnClickListener(new PayOrderClickListener(this, position));
        return convertView;
    }

    private class OrderViewHolder {
        TextView orderIdView;
        TextView stateView;
        TextView titleView;
        ImageView coverView;
        TextView priceView;
        TextView cancelButton;
        TextView payButton;
    }

    /**
     * Read by the cancel and pay listener classes in this package when a button is tapped; while
     * null, taps do nothing.
     */
    OrderActionListener listener;

    public interface OrderActionListener {
        void onPayClick(int positon);
        void onCancelClick(int positon);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
