/*
 * Shows one row per game with its name and an amount field, and records what the user types in the
 * static selectedGame list, which other code can read or refill through resetSelectedGame. Each
 * bind fills the field from selectedGame by matching game name, then attaches a new watcher for
 * that game. Each edit then either drops the game's entry when the field is emptied, or replaces
 * or appends an entry keyed by game name when the text parses as a non-negative int. gameModels is
 * static too, so the list passed to the most recently constructed adapter is the one every
 * instance counts and binds.
 */
package com.rendaza.dhnrajmatka.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendaza.dhnrajmatka.Model.GameModel;
import com.rendaza.dhnrajmatka.R;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.viewModel> {

    private Context context = null;
    private static ArrayList<GameModel> gameModels;
    /**
     * Entries are matched by game name, and an amount of "0" stands for a game with nothing typed.
     */
    public static ArrayList<GameModel> selectedGame = new ArrayList<>();

    public GameAdapter(Context context, ArrayList<GameModel> gameModels) {
        this.context = context;
        this.gameModels = gameModels;
    }

    /**
     * Rebuilds selectedGame with one entry per game in gameModels, using the index as id and "0"
     * as amount, which binding shows as an empty field. It needs an adapter to have been
     * constructed first, since gameModels is null before that.
     */
    public static void resetSelectedGame() {
        selectedGame.clear();
        for (int i = 0; i < gameModels.size(); i++) {
            selectedGame.add(
                    new GameModel(i,
                            gameModels.get(i).getGameName(),
                            "0"
                    )
            );
        }
    }


    @NonNull
    @Override
    public viewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game, parent, false);
        return new viewModel(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull viewModel holder, final int position) {
        final GameModel gameModel = gameModels.get(holder.getAdapterPosition());
        holder.txtGameName.setText(gameModel.getGameName());
        // A recycled holder still carries the watcher of the game it showed before; detaching it
        // first keeps the setText below and later typing from rewriting that other game's entry.
        if (holder.textWatcher != null) {
            holder.edtGameAmount.removeTextChangedListener(holder.textWatcher);
        }
        // The field shows this game's stored amount, not the one the holder showed before; "0"
        // (nothing typed) shows as empty.
        String amount = "";
        // There is no break, so if several entries share the name, the last non-"0" one is shown.
        for (int i = 0; i < selectedGame.size(); i++) {
            if (selectedGame.get(i).getGameName().equals(gameModel.getGameName()) && !"0".equals(selectedGame.get(i).getGameAmount())) {
                amount = selectedGame.get(i).getGameAmount();
            }
        }
        // The text is set while no watcher is attached, so filling the field records nothing.
        holder.edtGameAmount.setText(amount);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String amountText = holder.edtGameAmount.getText().toString().trim();
                // An emptied field removes only the first entry with this name, rather than
                // storing "0".
                if (amountText.isEmpty()) {
                    // Remove item from selectedGame
                    for (int i = 0; i < selectedGame.size(); i++) {
                        if (selectedGame.get(i).getGameName().equals(gameModel.getGameName())) {
                            selectedGame.remove(i);
                            break;
                        }
                    }
                    return;
                }

                int p = -1;
                // Text that is not an int, such as "12a", or is out of int range becomes -1;
                // negative input such as "-5" fails the check too, so in both cases the previously
                // stored amount is kept.
                try {
                    p = Integer.parseInt(amountText);
                } catch (Exception e) {
                    p = -1;
                }
                if (p >= 0) {
                    // The amount is stored as the trimmed text rather than the parsed number, so
                    // "007" stays "007".
                    GameModel updatedGameModel = new GameModel(
                            holder.getAdapterPosition(),
                            holder.txtGameName.getText().toString(),
                            amountText
                    );

                    boolean found = false;
                    for (int i = 0; i < selectedGame.size(); i++) {
                        if (selectedGame.get(i).getGameName().equals(gameModel.getGameName())) {
                            selectedGame.set(i, updatedGameModel);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        selectedGame.add(updatedGameModel);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.edtGameAmount.addTextChangedListener(holder.textWatcher);

        holder.btnGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return gameModels.size();
    }

    /**
     * Keeps the row's views and the watcher currently attached to its amount field, which the next
     * bind detaches.
     */
    public class viewModel extends RecyclerView.ViewHolder {

        private TextView txtGameName;
        private EditText edtGameAmount;
        private LinearLayout btnGame;
        public TextWatcher textWatcher;


        public viewModel(@NonNull View itemView) {
            super(itemView);
            txtGameName = itemView.findViewById(R.id.txt_paymentName);
            edtGameAmount = itemView.findViewById(R.id.edt_paymentAmount);
            btnGame = itemView.findViewById(R.id.btnGame);
        }

    }
}
